package stub.server;

/** Actions of the API stand-in for the wallet: statement, notifications, deposits, withdrawals and KYC. */
final class WalletActions {
    private final ApiServer server;

    WalletActions(ApiServer server) {
        this.server = server;
    }
}
