// Stand-in for the store's billing service (not rebuilt here): every order it is given stays unpaid;
// only a test's own call to markPaid marks one paid.
package com.store.billing;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StoreBilling {
    public interface Answer {
        void onAnswer(int goodsId, boolean paid);
    }

    private static final Map<Integer, Boolean> orders = new LinkedHashMap<>();

    private StoreBilling() {
    }

    public static synchronized void pay(int goodsId, float price, String goodsName, Answer answer) {
        orders.put(goodsId, false);
        answer.onAnswer(goodsId, false);
    }

    /** Answers each order it was given, paid or not. */
    public static synchronized void query(Answer answer) {
        for (Map.Entry<Integer, Boolean> order : new LinkedHashMap<>(orders).entrySet()) {
            answer.onAnswer(order.getKey(), order.getValue());
        }
    }

    public static synchronized void markPaid(int goodsId) {
        orders.put(goodsId, true);
    }
}
