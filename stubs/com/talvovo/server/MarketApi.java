// Stand-in for the app's server: second-hand market listing, search, goods detail, favourites.
package com.talvovo.server;

class MarketApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
