// Stand-in for the app's server: consignment.
package com.talvovo.server;

class ConsignApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
