// Stand-in for the app's server: settings and other screens.
package com.talvovo.server;

class SettingsApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
