package com.intellij.cwm.plugin.common.control

object CodeWithMeColors {
  // The number of user colours
  const val BUCKET_COUNT: Int = 8

  // A user keeps the colour the name hashes to, or the next free one after it; when all are taken, colours repeat
  fun calculateColorBucketForUser(userName: String, occupiedBuckets: List<Int>): Int {
    val start = Math.floorMod(userName.hashCode(), BUCKET_COUNT)
    return (0 until BUCKET_COUNT).map { (start + it) % BUCKET_COUNT }.firstOrNull { it !in occupiedBuckets } ?: start
  }
}
