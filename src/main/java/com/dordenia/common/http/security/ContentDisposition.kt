/*
 * Parses a Content-Disposition header value into a lowercased type and a flat list of name/value
 * parameters, and looks those parameters up by name ignoring case. get reads the type with one
 * anchored match, then loops, matching one ';'-led parameter at a time from where the last match
 * ended; parse wraps get and returns null on any failure.
 */
package com.dordenia.common.http.security

class ContentDisposition(
    @get:JvmName("type") val type: String?,
    private val parameterNamesAndValues: Array<String?>,
) {
    fun parameter(name: String): String? {
        for (i in parameterNamesAndValues.indices step 2) {
            if (parameterNamesAndValues[i].equals(name, ignoreCase = true)) {
                return parameterNamesAndValues[i + 1]
            }
        }
        return null
    }

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""
        private val TYPE = "$TOKEN;".toPattern()
        /**
         * Each match consumes one ';', optional whitespace and an optional name=value pair whose
         * value is a token (group 2) or a quoted string with its quotes removed (group 3).
         */
        private val PARAMETER = ";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?".toPattern()

        @JvmStatic
        fun parse(header: String): ContentDisposition? {
            return try {
                get(header)
            } catch (e: Throwable) {
                null
            }
        }

        @JvmStatic
        operator fun get(header: String): ContentDisposition {
            val typeMatcher = TYPE.matcher(header)
            require(typeMatcher.lookingAt()) { "No type found for: \"$header\"" }
            val type = typeMatcher.group(1)?.lowercase()

            val parameterMatcher = PARAMETER.matcher(header)
            val parameterNamesAndValues = ArrayList<String?>()
            // Starts one character back so the loop re-reads the ';' that TYPE consumed; for
            // "form-data; name=a" the type match ends at 10, so i starts at 9.
            var i = typeMatcher.end() - 1
            while (i < header.length) {
                parameterMatcher.region(i, header.length)
                // Text between parameters that does not start with ';' makes this throw.
                require(parameterMatcher.lookingAt()) {
                    "Parameter is not formatted correctly: \"" + header.substring(i) +
                        "\" for: \"" + header + "\""
                }

                val key = parameterMatcher.group(1)
                if (key == null) {
                    i = parameterMatcher.end()
                    continue // Parameter without a name=value pair, such as a bare ';'.
                }

                var value = parameterMatcher.group(2) // Value is a token.
                if (value == null) {
                    value = parameterMatcher.group(3) // Value is a quoted string.
                } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                    // Strip the single quotes around the token value.
                    value = value.substring(1, value.length - 1)
                }
                parameterNamesAndValues.add(key)
                parameterNamesAndValues.add(value)
                i = parameterMatcher.end()
            }

            return ContentDisposition(type, parameterNamesAndValues.toTypedArray())
        }
    }
}
