/*
 * Declares no fields, so an instance conveys meaning through its type alone.
 */
package ai.tick.www.etfzhb.event;

public class ShowStyMessageEvent {
}
