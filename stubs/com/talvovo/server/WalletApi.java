// Stand-in for the app's server: wallet: pay password, withdrawal, bank/Alipay accounts, account log.
package com.talvovo.server;

class WalletApi implements Api {
    @Override
    public void register(StubServer s) {
    }
}
