package stub.server;

/** Actions of the API stand-in for bets, bet history and results. */
final class BetActions {
    private final ApiServer server;

    BetActions(ApiServer server) {
        this.server = server;
    }
}
