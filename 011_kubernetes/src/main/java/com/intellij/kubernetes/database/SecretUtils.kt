package com.intellij.kubernetes.database

import io.kubernetes.client.openapi.models.V1Secret

/** A secret's values decoded: its data (base64 on the wire) and its plain stringData. */
fun V1Secret.getMapView(): Map<String, String> =
  data.orEmpty().mapValues { String(it.value, Charsets.UTF_8) } + stringData.orEmpty()
