package app.auth

import android.util.Base64
import app.account.Account
import app.auth.jwt.JwtClaimsSet
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads the claims of a JSON Web Token. The signature is not checked: the tokens come from the
 * app's own storage.
 */
object IdTokenParser {

    /** The token's claims, or null when it is not a readable JWT. */
    fun decodeClaims(token: String): JwtClaimsSet? {
        val payload = token.split('.').getOrNull(1) ?: return null
        return try {
            val json = String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP), Charsets.UTF_8)
            @Suppress("UNCHECKED_CAST")
            (Gson().fromJson(json, Map::class.java) as Map<String, Any>?)?.let { JwtClaimsSet(it) }
        } catch (e: IllegalArgumentException) {
            null
        } catch (e: JsonParseException) {
            null
        }
    }

    /** The account an id token names (its sub claim, shown by its name or else e-mail claim), or null when the token has none. */
    fun parseAccount(idToken: String): Account? {
        val claims = decodeClaims(idToken)?.claims ?: return null
        val id = claims["sub"] as? String ?: return null
        return Account(id, claims["email_verified"] as? Boolean, (claims["name"] ?: claims["email"]) as? String ?: "")
    }
}
