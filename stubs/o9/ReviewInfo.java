// Stand-in for Play In-App Review's ReviewInfo (obfuscated o9): the token a review flow is launched with.
package o9;

public class ReviewInfo {
}
