/*
 * Package-private enum of three states, reachable only from this package.
 */
package com.melrazo.melrazo.utility;

enum ButtonsState {
    GONE,
    LEFT_VISIBLE,
    RIGHT_VISIBLE
}
