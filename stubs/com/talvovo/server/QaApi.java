// Stand-in for the app's server: Q&A community.
package com.talvovo.server;

class QaApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
