/*
 * Callback pair for an async result: the data, or a TTError.
 */
package com.obrinex.swissjust.util;

import com.obrinex.swissjust.model.TTError;

public interface TTResultListener<T> {

    void success(T data);

    void error(TTError error);
}
