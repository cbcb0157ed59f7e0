/*
 * Checks how a DAO callback turns failures into TTErrors: a 404 from the server replacement keeps
 * its title, message and code, and a refused connection gives the exception text with no title.
 */
package com.obrinex.swissjust.dao;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.ServerProcess;
import com.obrinex.swissjust.dao.country.CountryDAO;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TTCallbackTest extends AppTestCase {

    @Test
    public void errorAnswersAndFailuresBecomeTTErrors() throws Exception {
        AtomicReference<TTError> notFound = new AtomicReference<>();
        // ZZ is a country the server replacement has no structure for, so it answers 404.
        new CountryDAO(context()).getStructureCountry("ZZ", listener(notFound));
        idleUntil("the 404 answer", () -> notFound.get() != null);
        assertEquals("Not found", notFound.get().getTitle());
        assertEquals("Country structure not found: ZZ", notFound.get().getMessage());
        assertEquals(404, notFound.get().getCode());

        try {
            // With the server down the request never gets an HTTP answer, only a connection
            // failure.
            ServerProcess.stop();
            AtomicReference<TTError> failure = new AtomicReference<>();
            new CountryDAO(context()).getAllCountry(listener(failure));
            idleUntil("the connection failure", () -> failure.get() != null);
            assertTrue(String.valueOf(failure.get().getMessage()), failure.get().getMessage().contains("Failed to connect"));
            assertNull(failure.get().getTitle());
        } finally {
            // Restarted in finally so later tests find a server even when an assertion above
            // fails.
            ServerProcess.start("AR");
        }
    }

    /**
     * Any success fails the test; an error is stored so idleUntil can see it arrive.
     */
    private static <T> TTResultListener<T> listener(AtomicReference<TTError> error) {
        return new TTResultListener<T>() {
            @Override
            public void success(T result) {
                throw new AssertionError("unexpected success: " + result);
            }

            @Override
            public void error(TTError ttError) {
                error.set(ttError);
            }
        };
    }
}
