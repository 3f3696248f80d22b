/* Stand-in for the SMS verification catcher library (com.stfalcon.smsverifycatcher). */
package com.stfalcon.smsverifycatcher;

public interface OnSmsCatchListener<T> {
    void onSmsCatch(T message);
}
