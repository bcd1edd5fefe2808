package com.example.catlogdiary.service;

import com.example.catlogdiary.domain.repository.CatRepository;

import dagger.MembersInjector;
import dagger.hilt.codegen.OriginatingElement;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import javax.annotation.processing.Generated;

// Key: com.example.catlogdiary.service.MedicationAlarmReceiver
// Type: field-injection

@OriginatingElement(
    topLevelClass = MedicationAlarmReceiver.class
)
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MedicationAlarmReceiver_MembersInjector implements MembersInjector<MedicationAlarmReceiver> {
  private final Provider<CatRepository> repositoryProvider;

  private MedicationAlarmReceiver_MembersInjector(Provider<CatRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(MedicationAlarmReceiver instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static MembersInjector<MedicationAlarmReceiver> create(
      Provider<CatRepository> repositoryProvider) {
    return new MedicationAlarmReceiver_MembersInjector(repositoryProvider);
  }

  @InjectedFieldSignature("com.example.catlogdiary.service.MedicationAlarmReceiver.repository")
  public static void injectRepository(MedicationAlarmReceiver instance,
      CatRepository repository) {
    instance.repository = repository;
  }
}
