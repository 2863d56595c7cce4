// Stand-in for the host's internal kernel and RPC libraries (not on Maven Central), not the real thing: only the members the project calls.
package fleet.kernel

class TimedOutWaitingForClockException(message: String) : Exception(message)
