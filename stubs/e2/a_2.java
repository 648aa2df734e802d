// Stand-in for the crash-reporting SDK's native crash component.
package e2;

public interface a_2 {
}
