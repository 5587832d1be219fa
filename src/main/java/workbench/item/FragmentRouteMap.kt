/*
 * Maps string keys to fragment route names: the negative keys "-1" through "-7" and the positive
 * keys "1" through "9". A new read-only map is built on each call, and looking up an absent key
 * returns null.
 */
package workbench.item

fun fragmentRoutes(): Map<String, String> {
    return mapOf(
        "-1" to "writeofforderfragment",
        "-2" to "pendingreplylistfragment",
        "-3" to "ordertostorefragment",
        "-4" to "managelistfragment",
        "-5" to "pendingcallfragment",
        "-6" to "yzlReservationfragment",
        "-7" to "offlineaftersalesorderfragment",
        "1" to "furnituremeasureroomfragment",
        "2" to "furnituredeliverinstallfragment",
        "3" to "furniturenewermemberfragment",
        "4" to "workbenchfollowmemberfragment",
        "5" to "tabtasktype5",
        "6" to "tabtasktype6",
        "7" to "tabtasktype7",
        "8" to "furnitureexitmemberfragment",
        "9" to "memberscancodefragment",
    )
}
