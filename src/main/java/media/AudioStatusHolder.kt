package media

/** Which audio attachment plays; none while [playingId] is null. */
class AudioStatusHolder {
    var playingId: String? = null
}
