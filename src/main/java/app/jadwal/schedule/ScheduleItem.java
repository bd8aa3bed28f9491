package app.jadwal.schedule;

public class ScheduleItem {

    public String categoryId;

    public String description;


}
