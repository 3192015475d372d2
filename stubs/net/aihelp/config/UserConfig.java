// Stand-in for the AIHelp customer-service SDK's user config (the SDK is not served by the
// registry): the user data that customer service opens with.
package net.aihelp.config;

/**
 * build() copies the Builder's four fields into a new object; unset ones stay null, and toString
 * prints them as "null".
 */
public class UserConfig {

    private final String userId;
    private final String userName;
    private final String serverId;
    private final String customData;

    private UserConfig(Builder builder) {
        userId = builder.userId;
        userName = builder.userName;
        serverId = builder.serverId;
        customData = builder.customData;
    }

    @Override
    public String toString() {
        return "userId=" + userId + ", userName=" + userName + ", serverId=" + serverId + ", customData=" + customData;
    }

    public static class Builder {
        private String userId;
        private String userName;
        private String serverId;
        private String customData;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Builder setCustomData(String customData) {
            this.customData = customData;
            return this;
        }

        public UserConfig build() {
            return new UserConfig(this);
        }
    }
}
