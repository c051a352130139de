package com.norritro.cygz.entity

/**
 * A page of the partners' user ids, and how many there are in all.
 */
class FriendsModel(val list: List<String>, val total: Int)
