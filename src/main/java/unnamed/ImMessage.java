/*
 * Holds an action name and its parameter map. Code outside the package creates it through Builder,
 * since the constructor is package-private.
 */
package unnamed;

import java.util.Map;

/** A request to the customer-service chat: an action and its parameters. */
public class ImMessage {
    public final String action;
    public final Map<String, Object> params;

    ImMessage(String action, Map<String, Object> params) {
        this.action = action;
        this.params = params;
    }

    public static class Builder {
        private String action;
        private Map<String, Object> params;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * Fields that were never set stay null. build() checks nothing, and each call makes a new
         * message from the builder's current values.
         */
        public ImMessage build() {
            return new ImMessage(action, params);
        }
    }
}
