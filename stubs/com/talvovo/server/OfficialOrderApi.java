// Stand-in for the app's server: official recycle orders.
package com.talvovo.server;

class OfficialOrderApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
