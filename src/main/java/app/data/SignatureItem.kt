package app.data

/** The user's signature row of the profile list. */
class SignatureItem {
    var signature: String = ""
}
