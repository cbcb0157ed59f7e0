/*
 * Checks that NotificationDAO writes each fetched list to the file getNofications in the app's
 * files directory and answers from that file when the server cannot be reached.
 */
package com.obrinex.swissjust.dao.items;

import com.obrinex.swissjust.AppTestCase;
import com.obrinex.swissjust.ServerProcess;
import com.obrinex.swissjust.model.Message;
import com.obrinex.swissjust.model.TTError;
import com.obrinex.swissjust.util.TTResultListener;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class NotificationDAOTest extends AppTestCase {

    @Test
    public void savesTheListAndFallsBackToItWhenTheServerFails() throws Exception {
        List<Message> fresh = (List<Message>) load();
        assertEquals(3, fresh.size());
        // The saved file is read back as UTF-8 so the accented text shows it was written intact.
        String saved = new String(Files.readAllBytes(new File(context().getFilesDir(), "getNofications").toPath()),
                StandardCharsets.UTF_8);
        assertTrue(saved, saved.contains("Conocé la nueva línea capilar de romero."));

        try {
            ServerProcess.stop();
            // With the server stopped the same three messages come from the file, with the same
            // text and date.
            List<Message> cached = (List<Message>) load();
            assertEquals(3, cached.size());
            assertEquals(fresh.get(0).getMessage(), cached.get(0).getMessage());
            assertEquals(fresh.get(0).getDate(), cached.get(0).getDate());

            // Deleting the file too leaves nothing to fall back on, so the DAO reports the
            // failure.
            context().deleteFile("getNofications");
            TTError error = (TTError) load();
            assertNotNull(error.getMessage()); // the network error
        } finally {
            // Restarted in finally so the following tests still have a server.
            ServerProcess.start("AR");
        }
    }

    /** The list the DAO reports, or its error. */
    private static Object load() {
        // Holds whichever arrives, the list or the TTError; a non-null value ends the wait below.
        AtomicReference<Object> answer = new AtomicReference<>();
        new NotificationDAO(context()).getNofications(new TTResultListener<List<Message>>() {
            @Override
            public void success(List<Message> result) {
                answer.set(result);
            }

            @Override
            public void error(TTError error) {
                answer.set(error);
            }
        });
        idleUntil("the notifications answer", () -> answer.get() != null);
        return answer.get();
    }
}
