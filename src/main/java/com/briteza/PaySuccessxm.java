package com.briteza;

/**
 * The game's answer to a payment or an order query; each code is the goods id.
 */
public interface PaySuccessxm {
    void PaySuccess(int code);

    void PayFalse(int code);

    void PayCancel(int code);
}
