// Stand-in for the app's server: market buyer/seller orders.
package com.talvovo.server;

class MarketOrderApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
