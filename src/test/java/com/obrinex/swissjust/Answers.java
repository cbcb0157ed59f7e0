package com.obrinex.swissjust;

import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;

import java.util.function.Consumer;

/** Waits for the answer of a call that reports to a TTResultListener: its result, or the TTError. */
public final class Answers {

    public static <T> Object await(Consumer<TTResultListener<T>> call) {
        Object[] answer = {Answers.class};
        call.accept(new TTResultListener<T>() {
            @Override
            public void success(T data) {
                answer[0] = data;
            }

            @Override
            public void error(TTError error) {
                answer[0] = error;
            }
        });
        AppTestCase.idleUntil("an answer", () -> answer[0] != Answers.class);
        return answer[0];
    }
}
