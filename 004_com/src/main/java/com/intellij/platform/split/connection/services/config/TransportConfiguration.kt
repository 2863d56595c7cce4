package com.intellij.platform.split.connection.services.config

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Settings of the transport layer. */
object TransportConfiguration {
  /** The timeouts of transports; the control-center tab changes some of them at run time. */
  object TransportTimeouts {
    /** How long the race of the transport creators may take. */
    val transportAwaitTimeout: IProperty<Duration> = Property(30.seconds)

    /** How long one transport may take to become ready. */
    val transportReadyTimeout: IProperty<Duration> = Property(15.seconds)

    val idleTimeout: IProperty<Duration> = Property(60.seconds)
    val pingsInterval: IProperty<Duration> = Property(5.seconds)
    val terminationDelay: IProperty<Duration> = Property(5.seconds)

    fun idleTimeoutName(): String = "Connection idle timeout"
    fun pingsIntervalName(): String = "Pings interval"
    fun terminationDelayName(): String = "Transport termination delay"

    fun setIdleTimeout(value: Duration) = idleTimeout.set(value)
    fun setPingsInterval(value: Duration) = pingsInterval.set(value)
    fun setTerminationDelay(value: Duration) = terminationDelay.set(value)

    /** How long a connection's loop may finish its work after its lifetime ended. */
    fun terminationTimeout(): Supplier<Duration> = Supplier { terminationDelay.value }
  }
}
