/**
 * Notify interface
 */

interface HNotify
{
/**
 * notify
 */
void notify(boolean state, int index, int notify_type);
}
