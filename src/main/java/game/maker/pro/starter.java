package game.maker.pro;

/**
 * The starter service module. It has no code of its own; the pages only name it as a field type.
 */
public class starter {
}
