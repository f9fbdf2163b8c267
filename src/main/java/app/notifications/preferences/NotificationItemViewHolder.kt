/*
 * Holds one time zone row's binding so the adapter can set its item.
 */
package app.notifications.preferences

import adapter.BaseViewHolder
import databinding.TimezoneItemBinding

public class NotificationItemViewHolder(
    public val binding: TimezoneItemBinding
) : BaseViewHolder(binding)
