/*
 * Holds a partner count, which InviteTest expects to grow by one with each binding.
 */
package com.norritro.cygz.entity

class InviteDataModel(val partnerCount: Int)
