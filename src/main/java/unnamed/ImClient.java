package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the customer-service chat SDK, which no registry serves: it keeps the messages
 * sent to it and opens no chat.
 */
public class ImClient {
    private static final ImClient INSTANCE = new ImClient();
    public final List<ImMessage> sent = new ArrayList<>();

    public static ImClient getInstance() {
        return INSTANCE;
    }

    public void send(ImMessage message) {
        sent.add(message);
    }
}
