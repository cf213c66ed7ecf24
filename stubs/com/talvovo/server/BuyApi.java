// Stand-in for the app's server: buying goods and paying.
package com.talvovo.server;

class BuyApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
