/*
 * Hands out EndpointSerializer as the kotlinx KSerializer for Endpoint values.
 */
package com.jetbrains.codeWithMe.session

import kotlinx.serialization.KSerializer

object SerializerProvider {

    fun serializer(): KSerializer<Endpoint> = EndpointSerializer
}
