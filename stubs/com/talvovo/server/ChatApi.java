// Stand-in for the app's server: chat groups and contacts.
package com.talvovo.server;

class ChatApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
