/*
 * Process-wide mutable holder: all three fields start as null, and any code may set or clear them.
 */
package session

/**
 * The till's session: the POS id and company the device was registered under, and the uid of the
 * cart (a member's uid, or a made-up one for a sale without member).
 */
object PosSession {
    var posId: String? = null
    var companyId: String? = null
    var uid: String? = null
}
