package stub.server;

/** Actions of the API stand-in for the account: profile, bank details and MPIN. */
final class AccountActions {
    private final ApiServer server;

    AccountActions(ApiServer server) {
        this.server = server;
    }
}
