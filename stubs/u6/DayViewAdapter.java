// Stand-in for androidx.emoji2.text.EmojiCompat.SpanFactory (emoji2, invented name).
package u6;

/**
 * Makes the spans emoji are drawn with.
 */
public class DayViewAdapter {
}
