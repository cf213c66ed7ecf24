// Stand-in for the app's server: addresses and regions.
package com.talvovo.server;

class AddressApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
