// Stands in for Forge's event base class: what the event bus posts.
package net.minecraftforge.event;

public class Event {
}
