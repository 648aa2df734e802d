// Stand-in for the Spotify app connection's parameters; the stand-in connection needs none.
package params;

public final class ConnectionParams {
}
