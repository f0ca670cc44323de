/**
 * Notify interface
 */

interface HNotifyPlus extends HNotify
{
/**
 * Same as notify, but also hands an object to the listener.
 */
void notify(boolean state, int index, int notify_type, Object obj);
}
