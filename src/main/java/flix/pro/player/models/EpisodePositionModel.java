/*
 * Records a playback position for one episode: elapsed time, total duration, a pro value and an
 * episode id. The id is kept in the field called name and reached only through getEpisodeId and
 * setEpisodeId. Being Serializable, the whole record can be passed or stored at once.
 */
package flix.pro.player.models;

import java.io.Serializable;

public class EpisodePositionModel implements Serializable {
    long time;
    String name;
    int pro;
    long duration;

    @Override
    public String toString() {
        return "EpisodePositionModel{" +
                "name='" + name + '\'' +
                ", pro=" + pro +
                ", duration=" + duration +
                ", time='" + time + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    public long getDuration() {
        return duration;
    }

    public String getEpisodeId() {
        return name;
    }

    public int getPro() {
        return pro;
    }

    public long getTime() {
        return time;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEpisodeId(String name) {
        this.name = name;
    }

    public void setPro(int pro) {
        this.pro = pro;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
