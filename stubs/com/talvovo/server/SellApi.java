// Stand-in for the app's server: phone valuation (brands, models, options, prices).
package com.talvovo.server;

class SellApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
