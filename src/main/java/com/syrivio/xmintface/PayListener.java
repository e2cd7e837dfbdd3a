package com.syrivio.xmintface;

/**
 * Outcome of a payment or an order query; each code is the goods id.
 */
public interface PayListener {
    void onSuccess(int code);

    void onFalse(int code);

    void onCancel(int code);
}
