/*
 * Holds the claims of a JWT as a name-to-value map and renders them as JSON. The constructor
 * copies the given map's entries into an insertion-ordered map. Getters read a claim by name and
 * cast it to the expected type. toString builds a separate map in which Date values become epoch
 * seconds and the audience is normalized, then serializes that map with Gson. equals and hashCode
 * compare only the claims map.
 */
package app.auth.jwt;

import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import com.google.gson.Gson;

public final class JwtClaimsSet implements Serializable {
    /**
     * Filled once in the static block and wrapped as unmodifiable, so adding to or removing from
     * it throws UnsupportedOperationException.
     */
    public static final Set<String> REGISTERED_CLAIM_NAMES;
    /**
     * Keeps the insertion order of the constructor's map; equals, hashCode and toString all read
     * this map.
     */
    public final Map<String, Object> claims;

    static {
        HashSet hashSet = new HashSet();
        hashSet.add("iss");
        hashSet.add("sub");
        hashSet.add("aud");
        hashSet.add("exp");
        hashSet.add("nbf");
        hashSet.add("iat");
        hashSet.add("jti");
        REGISTERED_CLAIM_NAMES = Collections.unmodifiableSet(hashSet);
    }

    public JwtClaimsSet(Map<String, Object> map) {
        this.claims = new LinkedHashMap();
        // putAll throws NullPointerException if the given map is null.
        this.claims.putAll(map);
    }

    /**
     * The exp claim, the expiry time in epoch seconds; null when absent.
     */
    public Number getExp() {
        // The cast means a stored value that is not a Number, such as a String or a Date, throws
        // ClassCastException instead of returning null.
        return (Number) this.claims.get("exp");
    }

    /**
     * Returns null when the claim is absent or null, and an unmodifiable list otherwise. A
     * non-List value, or a list holding a non-String element, gives ParseException with offset 0.
     * A null element passes the cast and stays null. Example: ["a","b"] gives [a, b], while ["a",
     * 1] fails at index 1.
     */
    public List<String> getStringListClaim(String str) throws ParseException {
        String[] strArr;
        if (this.claims.get(str) == null) {
            strArr = null;
        } else {
            try {
                // Only this cast decides whether the value is a list, so a single String value
                // fails here with the "not a list / JSON array" message.
                List list = (List) this.claims.get(str);
                strArr = new String[list.size()];
                for (int i2 = 0; i2 < list.size(); i2++) {
                    try {
                        strArr[i2] = (String) list.get(i2);
                    } catch (ClassCastException unused) {
                        throw new ParseException("The \"" + str + "\" claim is not a list / JSON array of strings", 0);
                    }
                }
            } catch (ClassCastException unused2) {
                throw new ParseException("The \"" + str + "\" claim is not a list / JSON array", 0);
            }
        }
        if (strArr == null) {
            return null;
        }
        return Collections.unmodifiableList(Arrays.asList(strArr));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JwtClaimsSet)) {
            return false;
        }
        return Objects.equals(this.claims, ((JwtClaimsSet) obj).claims);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.claims);
    }

    @Override
    public String toString() {
        // Dates become epoch seconds and a single audience is written as a plain value
        HashMap hashMap = new HashMap();
        for (Map.Entry<String, Object> entry : this.claims.entrySet()) {
            List<String> list = null;
            if (entry.getValue() instanceof Date) {
                // Integer division drops the milliseconds: 1500 ms becomes 1, and 999 ms becomes
                // 0.
                hashMap.put(entry.getKey(), Long.valueOf(((Date) entry.getValue()).getTime() / 1000));
            } else if ("aud".equals(entry.getKey())) {
                Object obj = this.claims.get("aud");
                if (obj instanceof String) {
                    // A lone string is wrapped so that the single and list forms share the writing
                    // code below.
                    list = Collections.singletonList((String) obj);
                } else {
                    try {
                        list = getStringListClaim("aud");
                        if (list == null) {
                            list = Collections.emptyList();
                        }
                    } catch (ParseException unused) {
                        // A malformed audience collapses to an empty list, which the check below
                        // then leaves out of the output.
                        list = Collections.emptyList();
                    }
                }
                // An empty audience is omitted. One entry is written as a plain string, so ["x"]
                // gives "x"; two or more are written as a JSON array. Entries with null values are
                // dropped in the branch below, and because the output map is a HashMap, key order
                // is not kept.
                if (!(list == null || list.isEmpty())) {
                    if (list.size() == 1) {
                        hashMap.put("aud", list.get(0));
                    } else {
                        ArrayList arrayList = new ArrayList();
                        arrayList.addAll(list);
                        hashMap.put("aud", arrayList);
                    }
                }
            } else if (entry.getValue() != null) {
                hashMap.put(entry.getKey(), entry.getValue());
            }
        }
        return new Gson().toJson(hashMap);
    }
}
