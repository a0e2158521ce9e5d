/*
 * Suspending source of a single string answer from a prompt.
 */
package prompts

interface StringPrompt {
    suspend fun prompt() : String
}
