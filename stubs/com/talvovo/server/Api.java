// Stand-in for the app's server: one area of endpoints, registered on the server at its start.
package com.talvovo.server;

interface Api {
    void register(StubServer s);
}
